-- Stands in for the host's user rights: which access types (acstype) a user holds on an object
-- (objid, a form's id). BAuthMgr.getAuth reads it for the signed-in user.
CREATE TABLE usrprv (
    userid  varchar NOT NULL,
    objid   varchar NOT NULL,
    acstype varchar NOT NULL,
    PRIMARY KEY (userid, objid, acstype)
);

-- ADMIN holds the rights the module asks for.
-- 990001 service order form: its tabs, edit, and printing from the toolbar
INSERT INTO usrprv (userid, objid, acstype) VALUES
    ('ADMIN', '990001', 'SERV_PROGRESS'),
    ('ADMIN', '990001', 'SERV_OUTSOURCE'),
    ('ADMIN', '990001', 'SERV_PART'),
    ('ADMIN', '990001', 'SERV_BIL'),
    ('ADMIN', '990001', 'SERV_PICK'),
    ('ADMIN', '990001', 'UPD'),
    ('ADMIN', '990001', 'PRN');

-- 815005 sales form (and 815007, its always-taxed variant): price, description, bill-to,
-- ship-to, tax-included edits, printing, and new/open/edit/void
INSERT INTO usrprv (userid, objid, acstype) VALUES
    ('ADMIN', '815005', 'PRICE_EDIT'),
    ('ADMIN', '815005', 'ITEMDESC_EDIT'),
    ('ADMIN', '815005', 'BILLTO_EDIT'),
    ('ADMIN', '815005', 'SHIPTO_EDIT'),
    ('ADMIN', '815005', 'TAXINC'),
    ('ADMIN', '815005', 'PRN'),
    ('ADMIN', '815005', 'NEW'),
    ('ADMIN', '815005', 'OPN'),
    ('ADMIN', '815005', 'UPD'),
    ('ADMIN', '815005', 'VOI'),
    ('ADMIN', '815007', 'PRN');

-- 715312 down payment and 715001 payment receipt, written when a sale with a down payment is saved
INSERT INTO usrprv (userid, objid, acstype) VALUES
    ('ADMIN', '715312', 'NEW'),
    ('ADMIN', '715312', 'UPD'),
    ('ADMIN', '715001', 'NEW'),
    ('ADMIN', '715001', 'UPD');
